package app.graph.value;

/**
 * A number handed to a layout stage as a setting.
 */
public class DoubleValue
{
	private final double value;

	public DoubleValue(double value)
	{
		this.value = value;
	}

	public double getValue()
	{
		return value;
	}
}
