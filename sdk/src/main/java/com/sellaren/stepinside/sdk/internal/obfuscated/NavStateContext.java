package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The type Nav state context.
 */
public class NavStateContext implements NavStateHolder {

	private final NavFilterSettings settings;
	/**
	 * Protected so subclasses can switch the state; this class never changes it after
	 * construction.
	 */
	protected NavState state;

	/**
	 * Instantiates a new Nav state context.
	 *
	 * @param settings the settings
	 */
	public NavStateContext(NavFilterSettings settings) {
		this.settings = settings;
		// Every context starts in InitialState.
		this.state = new InitialState();
	}

	@Override
	public NavState getState() {
		return state;
	}

	@Override
	public LocationStatus getStatus() {
		return state.getStatus();
	}

	@Override
	public boolean isReliable() {
		return state.isReliable();
	}

	@Override
	public void process(RadioScan scan) {
		// The UpdateResult returned by the state is discarded here.
		state.process(scan);
	}

	@Override
	public void onEnter() {
		state.onEnter();
	}

	@Override
	public void reset() {
	}

}
