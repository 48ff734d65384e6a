/*
 * Checks that building a BaseException writes a JSON entry through a DailyFolderAppender into a
 * dated folder. It also checks how messages are formatted from resource keys and how the cause
 * chain is turned into text. Each test attaches its own appender in setUp and removes it in
 * tearDown.
 */
package general.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import general.enums.ErrorCode;
import general.utils.log.DailyFolderAppender;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.BaseErrorCodes;

public class ExceptionLoggingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private DailyFolderAppender appender;
    private Logger logger;

    @Before
    public void setUp() throws Exception {
        // The layout writes only the message, so the file holds just the JSON entries.
        appender = new DailyFolderAppender(new PatternLayout("%m%n"), tmp.getRoot().getPath(), "yyyy-MM-dd", "debug.log");
        appender.setName("debugLog");
        logger = Logger.getLogger("ExceptionLoggingTest");
        // With additivity off, entries go only to the temporary folder and not to any root
        // appenders.
        logger.setAdditivity(false);
        logger.addAppender(appender);
    }

    @After
    public void tearDown() {
        // Logger.getLogger returns the same logger for the same name, so without this step
        // appenders would pile up across tests and write into folders that have already been
        // deleted.
        logger.removeAllAppenders();
    }

    private String log() throws Exception {
        // Reads from the path the appender reports, which points inside the dated folder it
        // created.
        return new String(Files.readAllBytes(new File(appender.getFile()).toPath()), StandardCharsets.UTF_8);
    }

    /** The entry is JSON in the day's Shamsi folder; refId starts with the log file's name. */
    @Test
    public void baseExceptionLogsJsonToTheDailyFolder() throws Exception {
        // Only the constructor is called before the log is read, so constructing the exception is
        // what writes the entry.
        BaseException e = new BaseException(logger, "شرح خطا", Collections.<String, Object>singletonMap("iban", "IR00"),
                ExceptionType.APPLICATION, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
        assertTrue(e.getRefId().startsWith("debug.log"));
        assertEquals(getClass().getName(), e.getClassName());
        // The class and method names are those of the code that created the exception, here this
        // test method.
        assertEquals("baseExceptionLogsJsonToTheDailyFolder", e.getMethodName());
        String[] folders = tmp.getRoot().list();
        assertEquals(1, folders.length);
        // The appender was given the pattern "yyyy-MM-dd", yet the folder name has a 13xx or 14xx
        // year, so the date is written in the Shamsi calendar.
        assertTrue(folders[0], folders[0].matches("1[34]\\d\\d-\\d\\d-\\d\\d"));
        assertEquals(new File(tmp.getRoot(), folders[0] + "/debug.log").getPath(), appender.getFile());
        String text = log();
        assertTrue(text, text.contains("\"errorCode\" : \"INVALID_PARAMETER_IBAN_FORMAT\""));
        assertTrue(text.contains("\"description\" : \"شرح خطا\""));
        assertTrue(text.contains("\"refId\" : \"" + e.getRefId() + "\""));
    }

    @Test
    public void keyedExceptionFormatsPersianMessageAndKeepsCauses() throws Exception {
        Exception cause = new RuntimeException("outer", new IllegalStateException("inner"));
        BaseException e = new BaseException(logger, BaseErrorCodes.accountIbanDalribex, new Object[]{"IR00"}, new Locale("fa"),
                cause, null, ExceptionType.DATABASE, ErrorCode.UNKNOWN_ERROR);
        // The Persian message is built from the key with "IR00" filled in, and it also becomes the
        // description.
        assertEquals("شماره شبای IR00 متعلق به این بانک نیست", e.getMessage());
        assertEquals(e.getMessage(), e.getDescription());
        // Each level of the cause chain goes on its own CRLF-ended line: the outer message first,
        // then one "Caused by:" line for each nested cause.
        assertTrue(e.getOrigExceptionStackTrace().startsWith("Exception Message: outer\r\n"));
        assertTrue(e.getOrigExceptionStackTrace().contains("Caused by: inner\r\n"));
        assertTrue(log().contains("\"messageKey\" : \"GENERAL.BASE.ACCOUNT_IBAN_DALRIBEX\""));
    }

    @Test
    public void bundleServesAnyLocaleAndReportsUnknownKeys() {
        // Asking for English still gives the Persian text, and passing a locale leaves the stored
        // locale unchanged.
        Locale before = ExceptionResources.getLocale();
        assertEquals("خطا در تبدیل به متن", ExceptionResources.getMessage(Locale.ENGLISH, BaseErrorCodes.convertToString));
        assertEquals(before, ExceptionResources.getLocale());
        // A null argument shows as "null" in the formatted message.
        assertEquals("شماره شبای null با قالب X همخوانی ندارد",
                ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, null, "X"));
        assertEquals("نوع درگاه ATM معتبر نیست", ExceptionResources.getMessage(BaseErrorCodes.invalidGateType,
                new ArrayList<String>(Arrays.asList("ATM"))));
        // An unknown key is not replaced by a fallback text. It throws MissingResourceException,
        // and the exception carries the key.
        try {
            ExceptionResources.getMessage("NO.SUCH.KEY");
            fail();
        } catch (MissingResourceException expected) {
            assertNotNull(expected.getKey());
        }
    }
}
