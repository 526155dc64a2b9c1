/*
 * Generic Room DAO base giving any entity an abort-on-conflict insert and update, plus an upsert
 * built from both.
 */
package com.garlenix.twitter.mediaexplorer.persistence.daos;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Transaction;
import androidx.room.Update;

public abstract class BaseDao<T> {
	@Insert(onConflict = OnConflictStrategy.ABORT)
	public abstract void insert(T obj);

	@Update(onConflict = OnConflictStrategy.ABORT)
	public abstract void update(T obj);

	/**
	 * Returns the new row id, or -1 when a conflicting row turned the insert into a no-op.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	protected abstract long insertIgnoringConflict(T obj);

	/**
	 * Runs as one transaction, so the insert attempt and the follow-up update commit together.
	 */
	@Transaction
	public void upsert(T obj) {
		// try to insert it first
		if (insertIgnoringConflict(obj) == -1) {
			// it already exists, so update it
			update(obj);
		}
	}
}
