package testing

import org.junit.rules.ExternalResource
import stubs.server.StubServer

/**
 * Starts the stand-in backend (stubs/server) on a free 127.0.0.1 port for one test and points the
 * app at it through the dokki.api.url and dokki.socket.url system properties.
 */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer
        private set

    override fun before() {
        server = StubServer().start(0)
        System.setProperty("dokki.api.url", server.apiUrl())
        System.setProperty("dokki.socket.url", server.socketUrl())
    }

    override fun after() {
        System.clearProperty("dokki.api.url")
        System.clearProperty("dokki.socket.url")
        server.close()
    }
}
