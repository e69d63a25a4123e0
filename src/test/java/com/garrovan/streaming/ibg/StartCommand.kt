package com.garrovan.streaming.ibg

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B test -Dtest=StartCommand`): the local server, then the app
 * from the manifest's launcher under Robolectric, with the base URLs pointed at the server. It
 * prints the screen it lands on and saves it as target/start-screen.png. -Dstart.signedIn=true
 * stores a signed-in session first; -Dstart.offline=true starts without a network.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    @Test
    fun start() {
        println("Local server: ${TestServer.server.baseUrl()}")
        AppDriver.online(System.getProperty("start.offline") != "true")
        if (System.getProperty("start.signedIn") == "true") AppDriver.signedInUser()
        AppDriver.launch()
        val screen = AppDriver.followNext()
        // Lets the screen's own calls to the server come back before it is read.
        repeat(30) { AppDriver.idle(100); Thread.sleep(50) }
        val root = screen.window.decorView
        println("Activity: ${screen.javaClass.name}")
        println("Fragment: ${AppDriver.visibleFragment(screen)?.javaClass?.name}")
        println("Texts: ${AppDriver.texts(root)}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
    }
}
