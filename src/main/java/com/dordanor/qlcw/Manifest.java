package com.dordanor.qlcw;

public final class Manifest
{

	public static final class permission
	{
		/**
		 * Full name of the app's custom JPush message permission (declared in AndroidManifest.xml).
		 */
		public static final String JPUSH_MESSAGE="com.dordanor.qlcw.permission.JPUSH_MESSAGE";
	}


}
