/*
 * Builds a y_2 client that carries ProjectIdInterceptor, then returns an unbuilt i0_2.b_2 builder
 * set up with the ourapps base URL, that client and bs.a_2.c().
 */
package app.network3;

import as.i0_2;

import kotlin.jvm.functions.Function0;

import kr.y_2;

public final class ClientProvider implements Function0 {

    @Override
    public final Object invoke() {
        y_2.a_2 b = new y_2.a_2();
        ProjectIdInterceptor interceptor = new ProjectIdInterceptor();
        // The interceptor must be added to b.c before y_2 is built from b.
        b.c.add(interceptor);
        y_2 client = new y_2(b);

        i0_2.b_2 builder = new i0_2.b_2();
        builder.b(ourapps.AdWaterfallKt.ourAppsBaseUrl());
        builder.a = client;
        builder.a(bs.a_2.c());
        return builder;
    }
}
