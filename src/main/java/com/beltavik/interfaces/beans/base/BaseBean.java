/*
 * Empty Serializable root, so subclasses such as SimpleResultBean inherit Serializable.
 */
package com.beltavik.interfaces.beans.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
