/*
 * Forwards every filter call to whichever filter is active. The source filter starts as active
 * when switching is enabled and the source is valid; otherwise the fallback does. When the source
 * signals ready, the handover runs once: the fallback takes the source's particle set, the source
 * is detached and reset, and the fallback stays active from then on. Clients keep one listener
 * here, and the active filter always reports to forwardingListener, which relays each callback.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SwitchingNavFilter implements NavFilter
{
	private final ListenableNavFilter source;
	private final NavFilter fallback;
	private final boolean usesSource;
	/**
	 * Volatile so that the unsynchronized forwarding methods see the switch made inside onReady.
	 */
	private volatile NavFilter active;
	/**
	 * Makes the handover happen at most once; it is already true when switching is disabled.
	 */
	private boolean started;
	private NavFilterListener listener;

	@Override
	public synchronized void setSampleSet(ParticleSet floor)
	{
		active.setSampleSet(floor);
	}

	@Override
	public synchronized ParticleSet getSampleSet()
	{
		return active.getSampleSet();
	}

	@Override
	public synchronized void setListener(NavFilterListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Clears only the client listener; the active filter keeps running and forwardingListener
	 * drops its callbacks.
	 */
	@Override
	public synchronized void reset()
	{
		listener = null;
	}

	@Override
	public void update(SLCoordinate3D location) throws InvalidDataException
	{
		active.update(location);
	}

	@Override
	public void updateTimed(SLCoordinate3D location, double dt) throws InvalidDataException
	{
		active.updateTimed(location, dt);
	}

	/**
	 * Initialized before the constructor body, so it is non-null when registered there. It runs
	 * under the same lock as the synchronized methods, so getSampleSet and setSampleSet never see
	 * the switch half done.
	 */
	private ReadyCallback readyCallback = new ReadyCallback()
	{
		@Override
		public void onReady()
		{
			synchronized (SwitchingNavFilter.this)
			{
				if (started)
				{
					return;
				}
				started = true;

				// The particle set moves to the fallback before the source is detached, so the
				// fallback continues from the source's particles.
				fallback.setSampleSet(source.getSampleSet());
				source.clearListener();
				source.reset();

				fallback.setListener(forwardingListener);
				active = fallback;
			}
		}
	};

	/**
	 * Relays each callback to the client listener and drops it while none is set; both filters
	 * report here, so clients need not register again after the switch.
	 */
	private NavFilterListener forwardingListener = new NavFilterListener()
	{
		@Override
		public void onFilterEvent(HeadingEstimate estimate)
		{
			if (listener != null)
			{
				listener.onFilterEvent(estimate);
			}
		}

		@Override
		public void onUpdate(SLCoordinate3D location, double dt, LocationStatus status, MeasurementSource source)
		{
			if ((System.identityHashCode(active) == System.identityHashCode(SwitchingNavFilter.this.source)) ||
					(System.identityHashCode(active) == System.identityHashCode(fallback)));

			if (listener != null)
			{
				listener.onUpdate(location, dt, status, source);
			}
		}

		@Override
		public void onActivityChanged(MotionType motionType)
		{
			if (listener != null)
			{
				listener.onActivityChanged(motionType);
			}
		}

		@Override
		public void onHeadingChanged(double heading)
		{
			if (listener != null)
			{
				listener.onHeadingChanged(heading);
			}
		}
	};

	public SwitchingNavFilter(ListenableNavFilter source, NavFilter fallback, boolean filter)
	{
		this.source = source;
		this.fallback = fallback;

		usesSource = filter;
		// With switching disabled, started is true and a later onReady changes nothing.
		started = !filter;

		if (!usesSource)
		{
			active = fallback;
		}
		else if (!source.getValidity())
		{
			active = fallback;
		}
		else
		{
			active = source;
			this.source.setListener(readyCallback);
		}

		active.setListener(forwardingListener);
	}

	@Override
	public SLCoordinate3D getPosition()
	{
		return active.getPosition();
	}

	@Override
	public double getPosStdDev()
	{
		return active.getPosStdDev();
	}

	@Override
	public Boolean getValidity()
	{
		return null;
	}

	@Override
	public boolean isReliable()
	{
		return active.isReliable();
	}

	@Override
	public void addBeaconScan(BeaconScan sample)
	{
		active.addBeaconScan(sample);
	}

	@Override
	public void addWifiScan(WifiScan sample)
	{
		active.addWifiScan(sample);
	}

	@Override
	public void addAccelerometer(AccelerometerMeasurement sample)
	{
		active.addAccelerometer(sample);
	}

	@Override
	public void addGyro(GyroMeasurement sample)
	{
		active.addGyro(sample);
	}

	@Override
	public void addMagnetometer(MagnetometerMeasurement sample)
	{
		active.addMagnetometer(sample);
	}

	@Override
	public void addPressure(PressureMeasurement sample)
	{
		active.addPressure(sample);
	}

	@Override
	public void addPowerMode(Pressure mode)
	{
		active.addPowerMode(mode);
	}

	@Override
	public void reinit()
	{
		active.reinit();
	}

	@Override
	public void setHeading(double heading)
	{
		active.setHeading(heading);
	}

	@Override
	public void predict(long time, double dx, double dy)
	{
		active.predict(time, dx, dy);
	}
}
