/*
 * Serializable record keyed by id, where two records are equal when their ids match and any other
 * object falls back to identity equality.
 */
package com.kk.drama.model;

import java.io.Serializable;

public class TitbitsRecord implements Serializable {
	public int id;
	
	@Override
	public boolean equals(Object o) {
		boolean eq = false;
		if(o instanceof TitbitsRecord){
			TitbitsRecord t = (TitbitsRecord) o;
			eq = this.id == t.id;
		}else {
			eq = super.equals(o);
		}
		return eq;
	}
}
