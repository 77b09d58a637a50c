package com.melsaro.mobilepoker.model;

import java.io.Serializable;

/**
 * Common type of every message payload: server responses, local request data and cached data.
 */
public class BaseObject implements Serializable {
}
