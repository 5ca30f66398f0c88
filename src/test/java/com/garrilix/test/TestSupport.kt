/*
 * Helpers shared by the Robolectric tests: a plain activity to launch screens and show dialogs
 * from, a polling wait on the main looper, and a stored login.
 */
package com.garrilix.test

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** A plain screen to show dialogs on. */
fun screen(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/**
 * Runs the main looper, its clock moving stepMillis a round, until the condition holds, while the
 * backend and the players work on their threads; gives up after a minute of real time.
 */
fun idleUntil(stepMillis: Long = 0, condition: () -> Boolean) {
    val end = System.nanoTime() + 60_000_000_000L
    while (System.nanoTime() < end) {
        // With the default step of 0, each round runs only tasks that are already due and does not
        // move the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        if (condition()) return
        // The short sleep gives the other threads time to post their results to the looper.
        Thread.sleep(10)
    }
    fail("condition not met")
}

/** Stores a login as a signed-in user has one; each call is a new user. */
fun login(): String = UUID.randomUUID().toString().also {
    // commit writes at once, so the login is stored before the next call reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", it).commit()
}
