/*
 * Wraps another filter so that sensor samples, scans, power mode, reinit, heading and predict
 * calls run on the given executor. setListener, reset, update, setSampleSet and every getter run
 * directly on the caller's thread. Queued calls keep their order only if the executor does, for
 * example a single-threaded one. The wrapper holds no state of its own, so getters can return
 * results that do not yet include queued samples.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.Executor;

public class AsyncNavFilter implements NavFilter
{
	private final NavFilter delegate;
	private final Executor executor;

	public AsyncNavFilter(NavFilter delegate, Executor executor)
	{
		this.delegate = delegate;
		this.executor = executor;
	}

	public String toString()
	{
		return delegate.toString();
	}

	@Override
	public void setListener(NavFilterListener navFilterListener)
	{
		delegate.setListener(navFilterListener);
	}

	@Override
	public void reset()
	{
		delegate.reset();
	}

	@Override
	public void update(final SLCoordinate3D location) throws InvalidDataException
	{
		delegate.update(location);
	}

	@Override
	public void updateTimed(final SLCoordinate3D location, final double dt) throws InvalidDataException
	{
		// The map location is set at once on the caller's thread, and the timed update is queued
		// behind any earlier work.
		update(location);

		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					delegate.updateTimed(location, dt);
				}
				catch(Exception e)
				{
					// Exceptions from the queued update, InvalidDataException included, are
					// printed and not rethrown, because the caller has already returned.
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public ParticleSet getSampleSet()
	{
		return delegate.getSampleSet();
	}

	@Override
	public void setSampleSet(final ParticleSet sampleSet)
	{
		delegate.setSampleSet(sampleSet);;
	}

	@Override
	public SLCoordinate3D getPosition()
	{
		return delegate.getPosition();
	}


	@Override
	public double getPosStdDev()
	{
		return delegate.getPosStdDev();
	}

	@Override
	public Boolean getValidity()
	{
		return delegate.getValidity();
	}

	@Override
	public boolean isReliable()
	{
		return delegate.isReliable();
	}

	@Override
	public void addBeaconScan(final BeaconScan scan)
	{
		// Queued; unlike updateTimed, any exception from the delegate is not caught here.
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.addBeaconScan(scan);
			}
		});

	}

	@Override
	public void addWifiScan(final WifiScan scan)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.addWifiScan(scan);
			}
		});
	}

	@Override
	public void addAccelerometer(final AccelerometerMeasurement measurement)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.addAccelerometer(measurement);
			}
		});

	}

	@Override
	public void addGyro(final GyroMeasurement sample)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.addGyro(sample);
			}
		});

	}

	@Override
	public void addMagnetometer(final MagnetometerMeasurement sample)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.addMagnetometer(sample);
			}
		});
	}

	@Override
	public void addPressure(final PressureMeasurement sample)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.addPressure(sample);
			}
		});
	}

	@Override
	public void addPowerMode(final Pressure pressure)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.addPowerMode(pressure);;
			}
		});
	}

	@Override
	public void reinit()
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.reinit();
			}
		});
	}

	@Override
	public void setHeading(final double offset)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.setHeading(offset);
			}
		});
	}

	@Override
	public void predict(final long time, final double dx, final double dy)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				delegate.predict(time, dx, dy);
			}
		});
	}
}
