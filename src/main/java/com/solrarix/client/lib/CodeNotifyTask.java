/*
 * Delivers an integer code to the agent's listener when run, and does nothing if no listener is
 * set.
 */
package com.solrarix.client.lib;

class CodeNotifyTask implements Runnable {
	final V5ClientAgent agent;
	private final int code;

	CodeNotifyTask(V5ClientAgent agentParam, int code) {
		this.agent = agentParam;
		this.code = code;
	}

	@Override
	public void run() {
		if (agent.getListener() != null) {
			agent.getListener().onCodeChanged(code);
		}
	}
}
