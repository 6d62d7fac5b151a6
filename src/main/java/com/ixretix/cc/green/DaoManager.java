/*
 * Holds one process-wide DaoSession, built lazily from the first non-null Context passed to
 * getInstance; later calls return that same instance whatever Context they pass.
 */
package com.ixretix.cc.green;

import android.content.Context;

public class DaoManager {

	private DaoSession mSessoin;
	
	private static DaoManager instance;
	
	private DaoManager(Context context){
		mSessoin = DaoMaster.getDevSession(context);
	}
	
	public static DaoManager getInstance(Context context){
		if (context == null) {
			throw new IllegalArgumentException("Context must be set");
		}
		if (instance == null) {
			instance = new DaoManager(context);
		}
		return instance;
	}
	
	/**
	 * Returns null until getInstance has run at least once.
	 */
	public static DaoManager getExistingInstance(){
		return instance;
	}
	
	public DaoSession getDaoSession(){
		return mSessoin;
	}
	

}
