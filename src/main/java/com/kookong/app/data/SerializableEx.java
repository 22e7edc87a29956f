package com.kookong.app.data;

import java.io.Serializable;

/**
 * Marker of the data beans that are parsed from the server and passed between screens.
 */
public interface SerializableEx extends Serializable {
}
