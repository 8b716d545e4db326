package com.fenreto.vpn.wireguard.handler.util;

public final class ResultWrapper {
	public final Object value;
	public boolean flag;

	/**
	 * Only value is set here; flag starts as false.
	 */
	public ResultWrapper(ApiResult value) {
		this.value = value;
	}
}
