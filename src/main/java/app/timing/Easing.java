package app.timing;

/**
 * Easing function used for remapping a progress value.
 */
public interface Easing
{
	/**
	 * Remaps the specified progress value using the logic
	 * of this easing function.
	 * 
	 * @param progress The progress value to remap.
	 * @return The remapped progress value.
	 */
	public double ease(double progress);

}
