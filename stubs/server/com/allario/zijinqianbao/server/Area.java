// Stand-in for the platform's server: a group of paths (one area of the app).
package com.allario.zijinqianbao.server;

import java.util.Map;

/**
 * Implementations are found through META-INF/services/com.allario.zijinqianbao.server.Area
 * (stubs/server-data) and need a public no-argument constructor.
 */
public interface Area {
    /** Puts this area's paths, e.g. "loginAndRegister/login.do", into the route map. */
    void register(Map<String, Handler> routes);
}
