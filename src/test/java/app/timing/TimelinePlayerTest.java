/*
 * Tests TimelinePlayer and the composite timelines it creates. rec builds a timeline that logs its
 * name plus "+" on start, plus the progress on each update, and plus "-" on stop. run drives
 * start, the given updates and stop by hand and returns the joined log. ends keeps only the start,
 * stop and 1.0 entries, because real-time playback produces progress values that can't be
 * predicted. The log and events lists collect results for the test that fills them.
 */
package app.timing;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class TimelinePlayerTest
{
	final List<String> log = new ArrayList<>();
	final List<Integer> events = new ArrayList<>();

	Timeline rec(final String name, final long duration)
	{
		return new Timeline()
		{
			public void start() { log.add(name + "+"); }
			public void update(final double v) { log.add(name + v); }
			public void stop() { log.add(name + "-"); }
			public long getDuration() { return duration; }
		};
	}

	String run(final Timeline t, final double... values)
	{
		t.start();
		for (final double v : values)
		{
			t.update(v);
		}
		t.stop();
		return String.join(" ", log);
	}

	String ends()
	{
		// The pattern keeps one word character followed by "+", "-" or "1.0": "A1.0" stays and
		// "A0.37" is dropped.
		log.removeIf(s -> !s.matches("\\w([+-]|1\\.0)"));
		return String.join(" ", log);
	}

	@Test
	void playAndWaitRunsSequenceFasterWithEvents() throws Exception
	{
		final TimelinePlayer player = new TimelinePlayer();
		final CompositeTimeline seq = TimelinePlayer.createSequential();
		seq.add(rec("A", 600));
		seq.add(TimelinePlayer.createPause(300));
		seq.add(rec("B", 600));
		// At speed 10 the 1500 ms sequence plays in about 150 ms, well under the 1000 ms check.
		player.setSpeed(10);
		player.addListener(e -> { assertSame(seq, e.getTimeline()); events.add(e.getType()); });
		final long t0 = System.currentTimeMillis();
		player.playAndWait(seq);
		assertTrue(System.currentTimeMillis() - t0 < 1000);
		assertEquals("A+ A1.0 A- B+ B1.0 B-", ends());
		// The listener sees the sequence itself, with one STARTED and one FINISHED and no events
		// for its children.
		assertEquals(List.of(TimelineEvent.STARTED, TimelineEvent.FINISHED), events);
	}

	@Test
	void playRunsParallelGroupOnEventThread() throws Exception
	{
		final TimelinePlayer player = new TimelinePlayer();
		final CompositeTimeline par = TimelinePlayer.createParallel();
		par.add(rec("A", 40));
		par.add(rec("B", 60));
		final CountDownLatch done = new CountDownLatch(1);
		player.addListener(e -> { events.add(e.getType()); if (e.getType() == TimelineEvent.FINISHED) done.countDown(); });
		// play returns at once, so the latch waits for FINISHED from the event thread.
		player.play(par);
		assertTrue(done.await(2, TimeUnit.SECONDS));
		// Both children start before either reaches 1.0, and they stop in the reverse of the order
		// they were added.
		assertEquals("A+ B+ A1.0 B1.0 B- A-", ends());
		assertEquals(List.of(TimelineEvent.STARTED, TimelineEvent.FINISHED), events);
	}

	@Test
	void sequentialHandsOverAtChildEndOverlappingAfterIt()
	{
		final CompositeTimeline seq = TimelinePlayer.createSequential();
		seq.add(rec("A", 100));
		seq.add(rec("B", 300));
		// The total is 400 ms. 0.25 is 100 ms, the end of A, so A gets 1.0, stops, and B starts at
		// 0.0. 0.625 is 250 ms, and (250-100)/300 = 0.5 for B.
		assertEquals("A+ A1.0 A- B+ B0.0 B0.5 B-", run(seq, .25, .625));
		log.clear();
		final CompositeTimeline over = TimelinePlayer.createOverlapping();
		over.add(rec("A", 100));
		over.add(rec("B", 300));
		// The overlapping group starts and stops every child together, and adding a child after
		// start throws IllegalStateException.
		assertEquals("A+ B+ A1.0 B0.5 A- B-", run(over, .25, .625));
		assertThrows(IllegalStateException.class, () -> { over.start(); over.add(rec("C", 1)); });
	}

	@Test
	void weightedPlaysChildrenInTheirShare()
	{
		final CompositeTimeline w = TimelinePlayer.createWeighted();
		w.add(rec("A", 150));
		w.add(rec("B", 300));
		// The duration is that of the longest child.
		assertEquals(300, w.getDuration());
		// 0.25 is 75 ms: 75/150 = 0.5 for A and 75/300 = 0.25 for B. 0.75 is 225 ms: A is capped
		// at 1.0 and B is at 0.75. At 1, only B updates to 1.0, and the stops run in reverse
		// order.
		assertEquals("A+ B+ A0.5 B0.25 A1.0 B0.75 B1.0 B- A-", run(w, .25, .75, 1));
	}

	@Test
	void steppedAndRepeatingWrappers()
	{
		// Two steps of 100 ms give 200 ms. 0.25 is 50 ms, which is A 0.5; 0.5 ends the first step
		// at 1.0; and 0.75 is half of the second step. A starts and stops only once.
		final Timeline steps = TimelinePlayer.withSteps(rec("A", 100), 2);
		assertEquals(200, steps.getDuration());
		assertEquals("A+ A0.5 A1.0 A0.5 A-", run(steps, .25, .5, .75));
		log.clear();
		// The duration is the given 250 ms, and the child is stopped and restarted each time it
		// passes its end.
		final Timeline loop = TimelinePlayer.repeatDuration(rec("A", 100), 250);
		assertEquals(250, loop.getDuration());
		assertEquals("A+ A0.5 A1.0 A- A+ A0.5 A-", run(loop, .25, .5, .75));
	}

	@Test
	void guardedIgnoresRepeatedStartAndStop()
	{
		// The extra start before run and the extra stop after it leave no trace in the log.
		final Timeline g = new GuardedTimeline(rec("A", 1));
		g.start();
		assertEquals("A+ A0.5 A-", run(g, .5));
		g.stop();
		assertEquals("A+ A0.5 A-", String.join(" ", log));
	}
}
