/*
 * Declares a contract for supplying error codes keyed by string.
 */
package com.test.util.app;

import java.util.Map;

public interface ControllerErrorCodeFace {
	public Map<String, ErrorCode> getErrorCodes();
}
