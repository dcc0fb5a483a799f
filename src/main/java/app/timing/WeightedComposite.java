/*
 * Plays all children from the same start, each compressed into the range from 0 to its share of
 * the longest child duration. start starts every child and fills the weights and finished arrays,
 * which update reads, so update must come after start. For durations of 200 and 400 ms the weights
 * are 0.5 and 1. At a value of 0.25 the first child gets 0.5 and the second gets 0.25.
 */
package app.timing;

/**
 * Composite that plays back each <code>Timeline</code> inside the
 * progress range given by its share of the total duration.
 */
final class WeightedComposite extends BaseComposite
{
	boolean[] finished;
	double[] weights;

	/**
	 * Creates a new instance of <code>WeightedComposite</code>.
	 */
	public WeightedComposite()
	{
		finished = null;
		weights = null;
	}
	
	public void start()
	{
		final boolean flag = TimelinePlayer.flag;
		started = true;
		if (children.isEmpty())
		{
			return;
		}
		finished = new boolean[children.size()];

		// share of each child in the total duration
		weights = new double[children.size()];
		final double total = getDuration();
		Timeline animation;
		double ratio;
		for (int i = 0, size = children.size(); i < size; i++)
		{
			animation = (Timeline)children.get(i);
			animation.start();
			finished[i] = false;
			// A zero total gives every child weight 0; such a child receives 1 at value 0 or when
			// first passed.
			ratio = 0d < total ? (double)animation.getDuration() / total : 0d;
			weights[i] = ratio;
			if (flag)
			{
				break;
			}
		}
	}

	public void update(final double value)
	{
		final boolean flag = TimelinePlayer.flag;
		if (children.isEmpty())
		{
			return;
		}
		double localValue;
		for (int i = 0, size = children.size(); i < size; i++)
		{
			// Values up to the child's weight are rescaled into its own range; larger values mean
			// the child has finished.
			if (value <= weights[i])
			{
				//compute local value
				localValue = 0d < weights[i] ? value / weights[i] : 1d;

				//clamp local value
				if (1d < localValue)
				{
					localValue = 1d;
					if (flag)
					{
						((Timeline)children.get(i)).update(localValue);
						if (1d == localValue)
						{
							finished[i] = true;
							if (flag)
							{
								break;
							}
						}
						if (!finished[i])
						{
							((Timeline)children.get(i)).update(1d);
							finished[i] = true;
						}
						if (!flag)
						{
							continue;
						}
					}
				}
				if (0d > localValue)
				{
					localValue = 0d;
				}

				((Timeline)children.get(i)).update(localValue);
				if (1d == localValue)
				{
					finished[i] = true;
					if (flag)
					{
						break;
					}
				}
			}
			else if (!finished[i])
			{
				((Timeline)children.get(i)).update(1d);
				// finished makes sure a child past its range receives the closing update of 1 only
				// once.
				finished[i] = true;
			}
			if (flag)
			{
				break;
			}
		}
	}


}
