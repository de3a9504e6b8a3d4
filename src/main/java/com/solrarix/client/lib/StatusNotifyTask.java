/*
 * Passes a serving status to the agent's listener when run, and skips the call if no listener is
 * set at that moment.
 */
package com.solrarix.client.lib;

class StatusNotifyTask implements Runnable {
	final V5ClientAgent agent;

	StatusNotifyTask(V5ClientAgent agentParam, V5ClientAgent.ClientServingStatus status) {
		this.agent = agentParam;
		this.status = status;
	}
	
	private final V5ClientAgent.ClientServingStatus status;

	@Override
	public void run() {
		if (agent.getListener() != null) {
			agent.getListener().onStatusChanged(status);
		}
	}
}
