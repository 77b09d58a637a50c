package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * One way to contact the operator, from the skin settings.
 */
public class ContactData implements Serializable {
}
