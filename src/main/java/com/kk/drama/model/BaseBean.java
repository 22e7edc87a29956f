/*
 * Empty base type that gives its subclasses the SerializableEx type.
 */
package com.kk.drama.model;

import com.kookong.app.data.SerializableEx;

public class BaseBean implements SerializableEx{
}
