// Stand-in for the Google Mobile Ads SDK, which no registry here serves, under the short names the
// app calls it by: there is no ad server, so no ad ever loads.
package com.google.android.gms.ads;

/** The ad listener: each callback does nothing until overridden. g(int) is a failed load. */
public class c {

    public void f() {
    }

    public void g(int errorCode) {
    }

    public void j() {
    }

    public void k() {
    }

    public void m() {
    }
}
