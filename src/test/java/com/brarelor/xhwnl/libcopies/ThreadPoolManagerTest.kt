package com.brarelor.xhwnl.libcopies

import app.executor.PriorityTask
import app.executor.ThreadPoolManager
import app.executor.ThreadPools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class ThreadPoolManagerTest {
    private fun task(priority: Int, body: () -> Unit) = object : PriorityTask() {
        init { this.priority = priority }
        override fun run() = body()
    }

    /** Tasks waiting for a thread run highest priority first, as the settings and time-sync callers rely on. */
    @Test
    fun waitingTasksRunByPriority() {
        val manager = ThreadPoolManager.getInstance()
        val pool = ThreadPoolManager.executor
        val idleBy = System.currentTimeMillis() + 5000 // tasks of other tests may still run on the shared pool
        while ((pool.activeCount > 0 || pool.queue.isNotEmpty()) && System.currentTimeMillis() < idleBy) Thread.sleep(10)
        val busy = ThreadPools.defaultPoolSize
        val started = CountDownLatch(busy)
        val gate = Semaphore(0)
        val order = Collections.synchronizedList(mutableListOf<Int>())
        try {
            repeat(busy) { manager.execute(task(5) { started.countDown(); gate.acquire() }) }
            assertTrue(started.await(5, TimeUnit.SECONDS))
            val done = CountDownLatch(3)
            for (p in listOf(1, 9, 5)) manager.execute(task(p) { order.add(p); done.countDown() })
            gate.release(1) // one thread frees up and takes the waiting tasks one by one
            assertTrue(done.await(5, TimeUnit.SECONDS))
        } finally {
            gate.release(busy)
        }
        assertEquals(listOf(9, 5, 1), order)
    }
}
