/*
 * Adds a "projectId" entry with a fixed value to every request passing through, then sends the
 * changed request down the chain.
 */
package app.network3;

import java.io.IOException;

import kr.a0_2;
import kr.f0_2;
import kr.v_2;

public final class ProjectIdInterceptor implements v_2 {
    @Override
    public final f0_2 intercept(v_2.a_2 chain) throws IOException {
        pr.f_2 realChain = (pr.f_2) chain;
        a0_2.a_2 b = realChain.e.a();
        b.c.a("projectId", "YOUR_PROJECT_ID");
        return realChain.a(b.a());
    }
}
