/*
 * Empty Application subclass that adds no fields or behavior of its own.
 */
package com.brimelia;

import android.app.Application;

public class AdolescentsApplication extends Application {

}
