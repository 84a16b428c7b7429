/*
 * Looks up every view the company-identification fragment declares, casts it into the matching
 * field of the target, and attaches a debounced click listener to each clickable view that
 * forwards to the target's single OnClick handler. bind must run on an inflated layout, because
 * each lookup is a required one and throws when an id is absent. unbind later clears every field
 * that bind set, so the fragment holds no view references after its view is gone.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

/**
 * Parameterised on the fragment type and placed in the fragment's package so that bind and unbind
 * can write its package-private fields directly.
 */
public class CompanyIdentificationFragment$$ViewBinder<T extends CompanyIdentificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each listener is attached straight
    // after its own lookup, while the variable still holds that view.
    View view;
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    // castView checks the found view against the field's declared type (LabelEditRow, TextView,
    // ImageView, RelativeLayout or Button), which is inferred from the target's field.
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowAddress, "field 'rowAddress'");
    target.rowAddress = finder.castView(view, R.id.rowAddress, "field 'rowAddress'");
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view = finder.findRequiredView(source, R.id.rowCompanyCode, "field 'rowCompanyCode'");
    target.rowCompanyCode = finder.castView(view, R.id.rowCompanyCode, "field 'rowCompanyCode'");
    view = finder.findRequiredView(source, R.id.rowCompanyLegalPerson, "field 'rowCompanyLegalPerson'");
    target.rowCompanyLegalPerson = finder.castView(view, R.id.rowCompanyLegalPerson, "field 'rowCompanyLegalPerson'");
    view = finder.findRequiredView(source, R.id.rowCard, "field 'rowCard'");
    target.rowCard = finder.castView(view, R.id.rowCard, "field 'rowCard'");
    view = finder.findRequiredView(source, R.id.rowBank, "field 'rowBank'");
    target.rowBank = finder.castView(view, R.id.rowBank, "field 'rowBank'");
    view = finder.findRequiredView(source, R.id.labeLegalPersonFront, "field 'labeLegalPersonFront'");
    target.labeLegalPersonFront = finder.castView(view, R.id.labeLegalPersonFront, "field 'labeLegalPersonFront'");
    view = finder.findRequiredView(source, R.id.ivLegalPersonFront, "field 'ivLegalPersonFront'");
    target.ivLegalPersonFront = finder.castView(view, R.id.ivLegalPersonFront, "field 'ivLegalPersonFront'");
    // A description that names method 'OnClick' marks a view that also gets a listener. The field
    // is assigned first, then the same view receives the listener below.
    view = finder.findRequiredView(source, R.id.layoutLegalPersonFront, "field 'layoutLegalPersonFront' and method 'OnClick'");
    target.layoutLegalPersonFront = finder.castView(view, R.id.layoutLegalPersonFront, "field 'layoutLegalPersonFront'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first click has
    // been handled, so one double tap opens the picture dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six picture areas and the submit button share this one handler; the fragment tells
        // them apart by view id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelLegalPersonBack, "field 'labelLegalPersonBack'");
    target.labelLegalPersonBack = finder.castView(view, R.id.labelLegalPersonBack, "field 'labelLegalPersonBack'");
    view = finder.findRequiredView(source, R.id.ivLegalPersonBack, "field 'ivLegalPersonBack'");
    target.ivLegalPersonBack = finder.castView(view, R.id.ivLegalPersonBack, "field 'ivLegalPersonBack'");
    view = finder.findRequiredView(source, R.id.layoutLegalPersonBack, "field 'layoutLegalPersonBack' and method 'OnClick'");
    target.layoutLegalPersonBack = finder.castView(view, R.id.layoutLegalPersonBack, "field 'layoutLegalPersonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelBusinessLicense, "field 'labelBusinessLicense'");
    target.labelBusinessLicense = finder.castView(view, R.id.labelBusinessLicense, "field 'labelBusinessLicense'");
    view = finder.findRequiredView(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense'");
    target.ivBusinessLicense = finder.castView(view, R.id.ivBusinessLicense, "field 'ivBusinessLicense'");
    view = finder.findRequiredView(source, R.id.layoutLicense, "field 'layoutLicense' and method 'OnClick'");
    target.layoutLicense = finder.castView(view, R.id.layoutLicense, "field 'layoutLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelOpenBusiness, "field 'labelOpenBusiness'");
    target.labelOpenBusiness = finder.castView(view, R.id.labelOpenBusiness, "field 'labelOpenBusiness'");
    view = finder.findRequiredView(source, R.id.ivOpenBusiness, "field 'ivOpenBusiness'");
    target.ivOpenBusiness = finder.castView(view, R.id.ivOpenBusiness, "field 'ivOpenBusiness'");
    view = finder.findRequiredView(source, R.id.layoutOpenBusiness, "field 'layoutOpenBusiness' and method 'OnClick'");
    target.layoutOpenBusiness = finder.castView(view, R.id.layoutOpenBusiness, "field 'layoutOpenBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelStorePic, "field 'labelStorePic'");
    target.labelStorePic = finder.castView(view, R.id.labelStorePic, "field 'labelStorePic'");
    view = finder.findRequiredView(source, R.id.ivStorePic, "field 'ivStorePic'");
    target.ivStorePic = finder.castView(view, R.id.ivStorePic, "field 'ivStorePic'");
    view = finder.findRequiredView(source, R.id.layoutStorePic, "field 'layoutStorePic' and method 'OnClick'");
    target.layoutStorePic = finder.castView(view, R.id.layoutStorePic, "field 'layoutStorePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelCertificate, "field 'labelCertificate'");
    target.labelCertificate = finder.castView(view, R.id.labelCertificate, "field 'labelCertificate'");
    view = finder.findRequiredView(source, R.id.ivCertificate, "field 'ivCertificate'");
    target.ivCertificate = finder.castView(view, R.id.ivCertificate, "field 'ivCertificate'");
    view = finder.findRequiredView(source, R.id.layoutCertificate, "field 'layoutCertificate' and method 'OnClick'");
    target.layoutCertificate = finder.castView(view, R.id.layoutCertificate, "field 'layoutCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button is wired the same way; its click runs the form checks and the submission
    // in the fragment's OnClick.
    view = finder.findRequiredView(source, R.id.btnBinds, "field 'btnBinds' and method 'OnClick'");
    target.btnBinds = finder.castView(view, R.id.btnBinds, "field 'btnBinds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The six status icons are bound last. They get no listener and change only when a picture is
    // picked for their slot.
    view = finder.findRequiredView(source, R.id.ivLegalPersonFrontStatus, "field 'ivLegalPersonFrontStatus'");
    target.ivLegalPersonFrontStatus = finder.castView(view, R.id.ivLegalPersonFrontStatus, "field 'ivLegalPersonFrontStatus'");
    view = finder.findRequiredView(source, R.id.ivLegalPersonBackStatus, "field 'ivLegalPersonBackStatus'");
    target.ivLegalPersonBackStatus = finder.castView(view, R.id.ivLegalPersonBackStatus, "field 'ivLegalPersonBackStatus'");
    view = finder.findRequiredView(source, R.id.ivBusinessLicenseStatus, "field 'ivBusinessLicenseStatus'");
    target.ivBusinessLicenseStatus = finder.castView(view, R.id.ivBusinessLicenseStatus, "field 'ivBusinessLicenseStatus'");
    view = finder.findRequiredView(source, R.id.ivOpenBusinessStatus, "field 'ivOpenBusinessStatus'");
    target.ivOpenBusinessStatus = finder.castView(view, R.id.ivOpenBusinessStatus, "field 'ivOpenBusinessStatus'");
    view = finder.findRequiredView(source, R.id.ivStorePicStatus, "field 'ivStorePicStatus'");
    target.ivStorePicStatus = finder.castView(view, R.id.ivStorePicStatus, "field 'ivStorePicStatus'");
    view = finder.findRequiredView(source, R.id.ivCertificateStatus, "field 'ivCertificateStatus'");
    target.ivCertificateStatus = finder.castView(view, R.id.ivCertificateStatus, "field 'ivCertificateStatus'");
  }

  @Override
  public void unbind(T target) {
    target.rowName = null;
    target.rowAddress = null;
    target.rowPhone = null;
    target.rowCompanyCode = null;
    target.rowCompanyLegalPerson = null;
    target.rowCard = null;
    target.rowBank = null;
    target.labeLegalPersonFront = null;
    target.ivLegalPersonFront = null;
    target.layoutLegalPersonFront = null;
    target.labelLegalPersonBack = null;
    target.ivLegalPersonBack = null;
    target.layoutLegalPersonBack = null;
    target.labelBusinessLicense = null;
    target.ivBusinessLicense = null;
    target.layoutLicense = null;
    target.labelOpenBusiness = null;
    target.ivOpenBusiness = null;
    target.layoutOpenBusiness = null;
    target.labelStorePic = null;
    target.ivStorePic = null;
    target.layoutStorePic = null;
    target.labelCertificate = null;
    target.ivCertificate = null;
    target.layoutCertificate = null;
    target.btnBinds = null;
    target.ivLegalPersonFrontStatus = null;
    target.ivLegalPersonBackStatus = null;
    target.ivBusinessLicenseStatus = null;
    target.ivOpenBusinessStatus = null;
    target.ivStorePicStatus = null;
    target.ivCertificateStatus = null;
  }
}
