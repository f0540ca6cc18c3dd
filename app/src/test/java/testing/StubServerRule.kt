package testing

import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import stubs.server.StubServer

/**
 * Runs the stand-in backend (stubs/server) for one test on a free 127.0.0.1 port and points the
 * app at it through the dokki.api.url and dokki.socket.url system properties. RetrofitClient reads
 * the URL once, so one server per class loader keeps its port for the whole run; each test starts
 * with empty state and its sockets are dropped after it.
 */
class StubServerRule : ExternalResource() {
    val server: StubServer get() = shared

    override fun before() {
        shared.reset()
        System.setProperty("dokki.api.url", shared.apiUrl())
        System.setProperty("dokki.socket.url", shared.socketUrl())
    }

    override fun after() {
        shared.reset()
    }

    private companion object {
        val shared: StubServer by lazy {
            StubServer().start(0).also { s -> Runtime.getRuntime().addShutdownHook(Thread { s.close() }) }
        }
    }
}

/** The stub server, then [setUp] against it, then [launch] (a rule starting the activity, which then finds what [setUp] made). */
fun StubServerRule.launching(launch: TestRule, setUp: StubServerRule.() -> Unit = {}): RuleChain =
    RuleChain.outerRule(this).around(object : ExternalResource() {
        override fun before() = setUp()
    }).around(launch)
