/*
 * An Activity subclass with no members, so only inherited Activity behaviour applies.
 */
package mk.ekstrakt.fiscalit.service;

import android.app.Activity;

public class BluetoothTexting extends Activity {
}
