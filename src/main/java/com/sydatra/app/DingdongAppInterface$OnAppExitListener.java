package com.sydatra.app;

public interface DingdongAppInterface$OnAppExitListener {

	// returns a reason to refuse the exit, or null to allow it
	String getExitDenyReason();
	
	/**
	 * Called only after no listener refused, right before the process exits.
	 */
	void onExit();
}
