/*
 * Runnable that calls reset on the given connection manager and nothing else.
 */
package com.solrarix.client.lib;

class SessionStopTask implements Runnable {
	final V5ClientAgent.ConnectionManager connection;

	SessionStopTask(V5ClientAgent.ConnectionManager connectionParam) {
		this.connection = connectionParam;
	}

	@Override
	public void run() {
		connection.reset();
	}
}
