// Stand-in for the platform's server: one path's handler.
package com.allario.zijinqianbao.server;

/** Computes the reply to one path from the request and the state; may throw {@link Reply.Failure}. */
@FunctionalInterface
public interface Handler {
    Reply handle(Request req, State state);
}
