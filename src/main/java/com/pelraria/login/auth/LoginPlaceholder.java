/*
 * Empty package-private class with no fields or methods.
 */
package com.pelraria.login.auth;

class LoginPlaceholder {
}
