/*
 * Checks how setArticulosEquivalentes turns "a/b" or "a/b/c" strings into CandidatesMCC entries,
 * how it treats a null list, and how it treats a non-numeric part. The expected list keeps two-
 * and three-part strings in order. It drops single-part and four-part ones, and it drops the one
 * equal to the fixture's modelo 1 and calidad 2.
 */
package com.quaravo.compras.hc.business.services.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quaravo.compras.hc.business.services.image.ImageFilters.CandidatesMCC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ImageFiltersTest {

	/**
	 * Modelo 1 and calidad 2 are why "1/2" is missing from the expected candidates below.
	 */
	private static ImageFilters filters() {
		ImageFilters filters = new ImageFilters();
		filters.setModelo(1);
		filters.setCalidad(2);
		return filters;
	}

	@Test
	public void equivalentArticlesBecomeCandidates() {
		ImageFilters filters = filters();
		// For example, "11/21/3" becomes (11, 21, 3), and "10/20" becomes (10, 20, null) because
		// it has no third part. "7", "1/2/3/4" and "1/2" drop out, while "1/5" and "6/2" stay,
		// since each differs from 1/2 in one part.
		filters.setArticulosEquivalentes(Arrays.asList("10/20", "11/21/3", "7", "1/2/3/4", "1/2", "1/5", "6/2"));
		assertEquals(Arrays.asList(new CandidatesMCC(10, 20, null), new CandidatesMCC(11, 21, 3),
				new CandidatesMCC(1, 5, null), new CandidatesMCC(6, 2, null)), filters.getCandidates());
	}

	@Test
	public void nullLeavesCandidatesUntouched() {
		ImageFilters filters = filters();
		List<CandidatesMCC> candidates = new ArrayList<>(Arrays.asList(new CandidatesMCC(10, 20, null)));
		filters.setCandidates(candidates);
		filters.setArticulosEquivalentes(null);
		// Null must keep the very same list instance, not replace or clear it.
		assertSame(candidates, filters.getCandidates());
		assertEquals(1, candidates.size());
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericPartThrows() {
		// One non-numeric part makes the whole call throw.
		filters().setArticulosEquivalentes(Arrays.asList("10/x"));
	}
}
