/*
 * Checks that the static SubmitPapersParser.parse returns true only when the SaveUserPaperResult
 * wrapper carries S "1", and that its static getError keeps the last server Msg across later
 * calls.
 */
package com.solvito.tiku.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubmitPapersParserTest {

	@Test
	public void parse_successIsTrue() {
		assertTrue(SubmitPapersParser.parse("{\"SaveUserPaperResult\":{\"S\":\"1\"}}"));
	}

	@Test
	public void parse_errorsAreFalse() {
		// S "0" counts as a refusal, and its Msg becomes the error that the next, unparseable
		// reply leaves in place.
		assertFalse(SubmitPapersParser.parse("{\"SaveUserPaperResult\":{\"S\":\"0\",\"Msg\":\"not saved\"}}"));
		assertEquals("not saved", SubmitPapersParser.getError());
		assertFalse(SubmitPapersParser.parse("{\"S\":\"1\"}")); // no wrapper: JSON error, error kept
		assertEquals("not saved", SubmitPapersParser.getError());
		// Empty text cannot be read as JSON, so it also gives false.
		assertFalse(SubmitPapersParser.parse(""));
	}
}
