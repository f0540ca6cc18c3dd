package app.update

import com.weather.react.StartTest
import org.junit.Test
import testing.StubServerRule
import testing.awaitText
import testing.signInOnboarded

/** The server naming a version newer than the app's (the manifest's 1.0.0) brings up the update notice on the main tabs. */
class UpdateNoticeTest : StartTest() {
    override fun beforeStart(stub: StubServerRule) {
        stub.signInOnboarded("13900000601")
        stub.server.setLatestVersion("1.0.1")
    }

    @Test
    fun newerVersionShowsTheUpdateNotice() {
        compose.awaitText("发现新版本 1.0.1", timeoutMillis = 10_000)
    }
}
