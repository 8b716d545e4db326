/*
 * Common base for the Success, Failure and Loading results; it declares no members.
 */
package com.fenreto.vpn.wireguard.handler.util;

public abstract class ApiResult<T> {}
