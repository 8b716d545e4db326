package com.fenreto.vpn.wireguard.handler.util;

public final class ResultWrapper<T> {
	public final ApiResult<T> content;
	public boolean hasBeenHandled;

	/**
	 * Only content is set here; hasBeenHandled starts as false.
	 */
	public ResultWrapper(ApiResult<T> value) {
		this.content = value;
	}
}
