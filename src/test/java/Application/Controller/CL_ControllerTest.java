/*
 * Drives a fresh CL_Controller, built on the event thread and set as the application's controller,
 * through its On/Off button and save field, then reads the written sound files back with
 * AudioSystem. The microphone.file property points the capture at a WAV file the test writes.
 * tearDown clears that property and the pane answer, and disposes the controller. The button
 * colour and the m_isSoundWorking and m_bLecture flags show the recording state.
 */
package Application.Controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.CL_TestInstall;
import Application.Model.CL_Parameters;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Recording through the stand-in capture device of stubs/ (-Dmicrophone.file), and its rules.
 */
public class CL_ControllerTest
{
  private CL_Controller m_controller = null;

  @Before
  public void setUp() throws Exception
  {
    CL_TestInstall.reset();
    SwingUtilities.invokeAndWait(() -> m_controller = CL_Application.m_controller = new CL_Controller());
  }

  @After
  public void tearDown()
  {
    CL_TestInstall.m_answer = null;
    System.clearProperty("microphone.file");
    m_controller.dispose();
  }

  // Types a file name and presses On/Off
  private void onOff(File _file) throws Exception
  {
    // With a null file the field keeps its text, so the second call of a pair only stops.
    SwingUtilities.invokeAndWait(() -> {
      if (_file != null)
        m_controller.m_txtSave.setText(_file.getPath());
      m_controller.onOff.doClick();
    });
  }

  @Test
  public void recordsTheCapturedSoundIntoTheFile() throws Exception
  {
    // 3 seconds of 44.1 kHz 16 bit stereo, every sample different
    byte[] data = new byte[3 * 44100 * 4];
    for (int i = 0; i < data.length; i++)
      data[i] = (byte) (i * 7 + i / 256);
    File mic = new File(CL_TestInstall.DIR, "mic.wav");
    AudioFormat little = new AudioFormat(44100, 16, 2, true, false);
    // 529200 bytes divided by 4 bytes per frame (two 16 bit channels) give 132300 frames, three
    // seconds.
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), little, data.length / 4), AudioFileFormat.Type.WAVE, mic);
    System.setProperty("microphone.file", mic.getPath());

    File out = new File(CL_TestInstall.DIR, "rec.wav");
    onOff(out);
    assertEquals(Color.GREEN, m_controller.onOff.getBackground());
    Thread.sleep(1500);
    onOff(null);
    CL_TestInstall.waitFor(() -> !m_controller.m_isSoundWorking);
    assertEquals(Color.RED, m_controller.onOff.getBackground());
    assertEquals(out.getPath(), CL_Parameters.get("FILESAVE"));

    AudioInputStream ais = AudioSystem.getAudioInputStream(out);
    assertEquals(AudioFileFormat.Type.WAVE, AudioSystem.getAudioFileFormat(out).getType());
    assertTrue(ais.getFormat().matches(little));
    // About 1.5 s of capture must give between 44100 and 88200 frames, and the bytes must equal
    // the start of the captured data.
    assertTrue("frames " + ais.getFrameLength(), ais.getFrameLength() > 44100 && ais.getFrameLength() < 2 * 44100);
    byte[] recorded = ais.readAllBytes();
    assertArrayEquals(Arrays.copyOf(data, recorded.length), recorded);

    // Off pressed right after On, before the capture line is there, stops too
    File quick = new File(CL_TestInstall.DIR, "quick.wav");
    SwingUtilities.invokeAndWait(() -> {
      m_controller.m_txtSave.setText(quick.getPath());
      // doClick(0) skips the default press time, so both presses run back to back and the file
      // holds zero frames.
      m_controller.onOff.doClick(0);
      m_controller.onOff.doClick(0);
    });
    CL_TestInstall.waitFor(() -> quick.exists() && !m_controller.m_isSoundWorking);
    assertFalse(m_controller.m_isSoundWorking);
    assertEquals(0, AudioSystem.getAudioInputStream(quick).getFrameLength());
  }

  @Test
  public void recordsIntoAifcAndSndFiles() throws Exception
  {
    for (String sType : new String[] {"aifc", "snd"})
    {
      File out = new File(CL_TestInstall.DIR, "rec." + sType);
      onOff(out);
      Thread.sleep(1200);
      onOff(null);
      CL_TestInstall.waitFor(() -> !m_controller.m_isSoundWorking);
      // An snd file is written as AU and an aifc file as AIFC, both in big-endian 16 bit stereo.
      assertEquals(sType.equals("snd") ? AudioFileFormat.Type.AU : AudioFileFormat.Type.AIFC, AudioSystem.getAudioFileFormat(out).getType());
      AudioInputStream ais = AudioSystem.getAudioInputStream(out);
      assertTrue(ais.getFormat().matches(new AudioFormat(44100, 16, 2, true, true)));
      assertTrue("frames " + ais.getFrameLength(), ais.getFrameLength() > 44100 && ais.getFrameLength() < 2 * 44100);
    }
  }

  @Test
  public void wrongExtensionTurnsTheFieldRedAndRecordsNothing() throws Exception
  {
    File out = new File(CL_TestInstall.DIR, "rec.mp3");
    onOff(out);
    // mp3 is refused: the field turns red, recording never starts and no file appears.
    assertEquals(Color.RED, m_controller.m_txtSave.getBackground());
    assertFalse(m_controller.m_bLecture);
    assertFalse(out.exists());
  }

  @Test
  public void existingFileIsKeptWhenTheAnswerIsNo() throws Exception
  {
    File out = new File(CL_TestInstall.DIR, "rec.au");
    Files.write(out.toPath(), new byte[] {1, 2, 3});
    // Answer 1 is No to the overwrite question, whose message names the file in parentheses; the
    // three bytes must stay.
    CL_TestInstall.m_answer = 1;
    onOff(out);
    assertTrue(CL_TestInstall.m_messages.lastElement().toString().contains("(rec.au)"));
    assertFalse(m_controller.m_bLecture);
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(out.toPath()));

    // Closing the question with the window's close button keeps it too
    CL_TestInstall.m_answer = CL_TestInstall.CLOSE;
    onOff(out);
    assertFalse(m_controller.m_bLecture);
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(out.toPath()));
  }

  @Test
  public void createHTMLWritesThePageBesideTheImage() throws Exception
  {
    File png = new File(CL_TestInstall.DIR, "shot.png");
    Files.write(new File(CL_TestInstall.DIR, "shot.html").toPath(), "old".getBytes());
    // The page must replace the old one and name the image relative to it, with the given 40 by 30
    // size.
    m_controller.createHTML(png.getPath(), 40, 30);
    String sPage = new String(Files.readAllBytes(new File(CL_TestInstall.DIR, "shot.html").toPath()), "UTF-8");
    assertTrue(sPage, sPage.contains("<img src='shot.png' width='40' height='30' />"));
    assertFalse(sPage.contains("old"));
  }
}
