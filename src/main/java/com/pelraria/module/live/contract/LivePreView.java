package com.pelraria.module.live.contract;

/**
 * The pre-live setup page (LivePreLayout) as its start request sees it.
 */
public interface LivePreView {
}
