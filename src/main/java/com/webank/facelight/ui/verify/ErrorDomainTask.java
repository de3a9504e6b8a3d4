/*
 * Runnable that, when run, passes its stored domain string to FaceLiveFragment.access$12700 for
 * the given fragment.
 */
package com.webank.facelight.ui.verify;

class ErrorDomainTask implements Runnable {
    final FaceLiveFragment outer;
    final String domain;

    ErrorDomainTask(FaceLiveFragment fragment, String domain) {
        this.outer = fragment;
        this.domain = domain;
    }

    @Override
    public void run() {
        FaceLiveFragment.access$12700(outer, domain);
    }
}
