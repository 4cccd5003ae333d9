package com.fendario.content.api;

import org.ksoap2.serialization.SoapObject;

/**
 * One detail entry of a review, as UserReview and DetailedUserReview hold them. Nothing reads its
 * fields, so it keeps whatever properties it is given.
 */
public final class ReviewDetail extends SoapObject {

	public ReviewDetail() {
		super("", "");
	}
}
