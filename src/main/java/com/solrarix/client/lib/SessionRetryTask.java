/*
 * Runnable that only resets the given connection manager when run.
 */
package com.solrarix.client.lib;

class SessionRetryTask implements Runnable {
	final V5ClientAgent.ConnectionManager connection;

	SessionRetryTask(V5ClientAgent.ConnectionManager connectionParam) {
		this.connection = connectionParam;
	}

	@Override
	public void run() {
		connection.reset();
	}
}
