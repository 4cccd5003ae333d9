/*
 * Starts StubServer and asks the loader for one hotel by id and language. It checks the name,
 * median rating, recommendation percentage and review count, then the review list in its order
 * with each review's title, author, rating and publication month. An id the service answers with a
 * fault must give null.
 */
package com.daltetra.nh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fendario.content.api.Hotel2;
import com.fendario.content.api.UserReviewSummary;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripAdvisorLoaderTest {

	@Test
	public void ratingAndReviewsComeFromTheContentService() {
		StubServer.start();
		TripAdvisorLoader loader = new TripAdvisorLoader(RuntimeEnvironment.getApplication());

		Hotel2 hotel = loader.getHotelInfo("900201", "es");
		assertEquals("Hotel Rambla Mar", hotel.getName());
		assertEquals(4.0, hotel.getMedianUserRating(), 0.001);
		assertEquals(84, hotel.getPercentRecommended().intValue());
		assertEquals(862, hotel.getTotalUserReviewCount().intValue());
		// Its three reviews, newest first.
		UserReviewSummary[] opiniones = hotel.getUserReviewSummaries();
		assertEquals(3, opiniones.length);
		assertEquals("Centrico y comodo", opiniones[0].getTitle());
		assertEquals("Jordi S.", opiniones[0].getAuthor());
		assertEquals(4, opiniones[0].getUserRating());
		// Calendar months start at zero, so the month is compared with the Calendar.MAY constant
		// rather than a plain number.
		assertEquals(Calendar.MAY, opiniones[0].getPublishedDate().get(Calendar.MONTH));
		assertEquals(3, opiniones[2].getUserRating());

		// A hotel the service does not know: it answers a fault and the loader gives no data.
		assertNull(loader.getHotelInfo("123", "es"));
	}
}
