// The served caldroid 3.0.1 listener (com.roomorama.caldroid.CaldroidListener) under the name the app imports.
package com.caldroid;

public abstract class CaldroidListener extends com.roomorama.caldroid.CaldroidListener {
}
