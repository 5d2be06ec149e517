package fr.m2m.resources;

import java.util.Date;

/**
 * Class representing the properties of an acquisition
 */
public class AcquisitionInfoProperties extends ImpactProperties
{
	/**
	 * Keys stored in the properties file; renaming one makes existing files read as their
	 * defaults.
	 */
	private final String SNAPSHOT_KEY = "snapshot";
	private final String ENVELOPE_KEY = "envelope";
	private final String DATE_KEY = "date";
	private final String FMC_KEY = "fmc";
	private final String RECTIFIED_KEY = "rectified";
	private final String HARDWARE_AXIS_INVERSION_KEY = "hardware_axis_inversion";
	/**
	 * Returns if the acquisition is a snapshot
	 * @return if the acquisition is a snapshot
	 */
	public boolean isSnapshot()
	{
		// Missing keys read as false for every flag here.
		return getBooleanProperty(SNAPSHOT_KEY, false);
	}
	/**
	 * Sets if the acquisition is a snapshot
	 * @param snapshot it the acquisition is a snapshot
	 */
	public void setSnapshot( boolean snapshot )
	{
		setBooleanProperty(SNAPSHOT_KEY,snapshot);
	}
	/**
	 * Acquisition performed in full matrix capture
	 * @return if the acquisition is performed in full matrix capture
	 */
	public boolean hasFMC()
	{
		return getBooleanProperty(FMC_KEY, false);
	}
	/**
	 * Sets if the acquisition is performed in full matrix capture
	 * @param hasFMC if the acquisition is performed in full matrix capture
	 */
	public void setFMC(boolean hasFMC)
	{
		setBooleanProperty(FMC_KEY, hasFMC);
	}
	/**
	 * Returns if the acquisition is shown in envelope
	 * @return if the acquisition is shown in envelope
	 */
	public boolean isEnvelope()
	{
		return getBooleanProperty(ENVELOPE_KEY, false);
	}
	/**
	 * Sets if the acquisition is shown in envelope
	 * @param hasEnvelope if the acquisition is shown in envelope
	 */
	public void setEnvelope(boolean hasEnvelope)
	{
		setBooleanProperty(ENVELOPE_KEY,hasEnvelope);
	}
	/**
	 * Returns if the acquisition is shown as absolute value
	 * @return if the acquisition is shown as absolute value
	 */
	public boolean isRectified()
	{
		return getBooleanProperty(RECTIFIED_KEY, false);
	}
	/**
	 * Sets if the acquisition is shown as absolute value
	 * @param isRectified if the acquisition is shown as absolute value
	 */
	public void setRectified(boolean isRectified)
	{
		setBooleanProperty(RECTIFIED_KEY,isRectified);
	}
	/**
	 * Returns the date when the acquisition was performed
	 * @return the date when the acquisition was performed
	 */
	public Date getDate()
	{
		// Null when the date is absent or does not match the "yyyy-MM-dd 'at' HH:mm:ss" format.
		return getDateProperty(DATE_KEY, null);
	}
	/**
	 * Sets the date when the acquisition was performed
	 * @param date The date when the acquisition was performed
	 */
	public void setDate(Date date)
	{
		// A null date is not accepted by the formatter, so always pass a value.
		setDateProperty(DATE_KEY, date);
	}
	
	/**
	 * If the axis was inverted by hardware
	 * @return if the axis was inverted by hardware
	 */
	public boolean getHardwareAxisInversion()
	{
		return getBooleanProperty(HARDWARE_AXIS_INVERSION_KEY, false);
	}
	
	
	public void setHardwareAxisInversion(boolean hasInverted)
	{
		setBooleanProperty(HARDWARE_AXIS_INVERSION_KEY, hasInverted);
	}
}
