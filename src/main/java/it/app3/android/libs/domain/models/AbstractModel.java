/*
 * Base type for serializable domain models; it holds only the serialization version constant.
 */
package it.app3.android.libs.domain.models;

import java.io.Serializable;

/**
 * Base of the models that AbstractDto holds; serializable, as AbstractDto requires.
 */
public abstract class AbstractModel implements Serializable {

	private static final long serialVersionUID = 4425326107813564913L;

}
