package com.wellelia.game.account

// Releases the refreshing flag when a token request gets no answer in time
internal object ResetLoginTask : Runnable {
    /**
     * This is scheduled 15000 ms after each token request starts. A reply clears the flag sooner.
     */
    override fun run() {
        LoginManager.setRefreshing(false)
    }
}
