/*
 * Callback base for the authorization result; every method is an empty default, so a subclass
 * overrides only the outcomes it needs.
 */
package com.bralatec.api.auth;

import android.os.Bundle;

  public abstract class AuthListener {

	  public void onCancel(){ 
		  //User cancel 
	  }
	  public void onError(int err){
		  //Error 
	  }
	  public void onComplete(Bundle bundle) { 
		  //Successful 
	  }
  }
