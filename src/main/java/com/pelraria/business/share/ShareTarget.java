/*
 * Interface with no members; WeChatShareSender implements it.
 */
package com.pelraria.business.share;

public interface ShareTarget {
}
