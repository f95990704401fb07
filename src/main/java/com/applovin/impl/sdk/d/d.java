/*
 * Checks that both constructor arguments are non-null, then keeps the sdk object together with the
 * value its W() returns. Every static and instance method has an empty body, so calling any of
 * them changes no state and returns at once, in any order.
 */
package com.applovin.impl.sdk.d;

import android.annotation.TargetApi;
import android.os.Build;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.n;

public class d
{
    private final n a;
    private final g b;

    /**
     * The ad is only checked for null and is never stored.
     */
    public d(AppLovinAdImpl ad, n sdk)
    {
        if ( ad == null )
        {
            throw new IllegalArgumentException( "No ad specified" );
        }

        if ( sdk == null )
        {
            throw new IllegalArgumentException( "No sdk specified" );
        }

        this.a = sdk;
        // b is read from the sdk once, at construction, and never refreshed.
        this.b = sdk.W();
    }

    public static void a(final long time, final AppLovinAdBase ad, final n sdk)
    {

    }

    public static void a(final AppLovinAdBase ad, final n sdk)
    {

    }

    public static void a(final e event, final AppLovinAdBase ad, final n sdk)
    {

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void a()
    {

    }

    public void a(final long timeMillis)
    {

    }

    public void b()
    {

    }

    public void b(final long timeMillis)
    {

    }

    public void c()
    {

    }

    public void c(final long timeMillis)
    {

    }

    public void d()
    {

    }

    public void d(final long timeMillis)
    {

    }

    public void e()
    {

    }

    public void f()
    {

    }

    public void g()
    {

    }
}
